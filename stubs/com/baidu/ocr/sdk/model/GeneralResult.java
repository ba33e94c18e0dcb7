// Stand-in for the Baidu OCR Android SDK (not on Maven Central): the recognised text lines, and the same as JSON.
package com.baidu.ocr.sdk.model;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeneralResult {
    private final List<Word> wordList = new ArrayList<>();
    private final String jsonRes;

    /** direction: quarter turns the page was turned back by (0 to 3). */
    public GeneralResult(List<String> lines, int direction) {
        JSONArray array = new JSONArray();
        try {
            for (String line : lines) {
                wordList.add(new Word(line));
                array.put(new JSONObject().put("words", line));
            }
            jsonRes = new JSONObject().put("direction", direction).put("words_result_num", lines.size())
                    .put("words_result", array).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<Word> getWordList() {
        return wordList;
    }

    public String getJsonRes() {
        return jsonRes;
    }

    public static class Word {
        private final String words;

        Word(String words) {
            this.words = words;
        }

        public String getWords() {
            return words;
        }
    }
}
