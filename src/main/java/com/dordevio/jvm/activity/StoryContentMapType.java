/*
 * Gson TypeToken subclass that keeps Map<String, List<StoryContent>> at runtime, so keyed story
 * content lists can be deserialized on the distribution screen.
 */
package com.dordevio.jvm.activity;

import com.google.gson.reflect.TypeToken;
import com.dordevio.jvm.parser.StoryContent;

import java.util.List;
import java.util.Map;

final class StoryContentMapType extends TypeToken<Map<String, List<StoryContent>>> {
    final NewlyincreasedgoodsdistributionActivity activity;

    StoryContentMapType(NewlyincreasedgoodsdistributionActivity activity)
    {
        this.activity = activity;
    }
}
