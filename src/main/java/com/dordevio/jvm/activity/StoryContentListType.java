/*
 * Gson TypeToken subclass that keeps List<StoryContent> at runtime, so story content arrays can be
 * deserialized on the distribution screen.
 */
package com.dordevio.jvm.activity;

import com.google.gson.reflect.TypeToken;
import com.dordevio.jvm.parser.StoryContent;

import java.util.List;

final class StoryContentListType extends TypeToken<List<StoryContent>> {
    final NewlyincreasedgoodsdistributionActivity activity;

    StoryContentListType(NewlyincreasedgoodsdistributionActivity activity)
    {
        this.activity = activity;
    }
}
