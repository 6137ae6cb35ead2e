/*
 * Gson TypeToken subclass that keeps the generic type List<StoryContent> at runtime, so story
 * content JSON arrays can be deserialized.
 */
package com.dordevio.jvm.activity;

import com.google.gson.reflect.TypeToken;
import com.dordevio.jvm.parser.StoryContent;

import java.util.List;

final class SelfSupportStoryListType extends TypeToken<List<StoryContent>> {
    final NewlyincreasedgoodsselfsupportActivity activity;

    SelfSupportStoryListType(NewlyincreasedgoodsselfsupportActivity activity)
    {
        this.activity = activity;
    }
}
