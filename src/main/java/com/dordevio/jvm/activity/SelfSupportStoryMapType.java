/*
 * Gson TypeToken subclass that keeps Map<String, List<StoryContent>> at runtime, so JSON objects
 * whose keys map to story content lists can be deserialized.
 */
package com.dordevio.jvm.activity;

import com.google.gson.reflect.TypeToken;
import com.dordevio.jvm.parser.StoryContent;

import java.util.List;
import java.util.Map;

final class SelfSupportStoryMapType extends TypeToken<Map<String, List<StoryContent>>> {
    final NewlyincreasedgoodsselfsupportActivity activity;
    SelfSupportStoryMapType(NewlyincreasedgoodsselfsupportActivity activity)
    {
        this.activity = activity;
    }
}
