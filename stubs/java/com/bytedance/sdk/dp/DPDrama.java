package com.bytedance.sdk.dp;

import org.json.JSONObject;

import java.io.Serializable;

/** Stand-in for the content SDK's DPDrama: one drama of the catalogue, with the episode to play. */
public class DPDrama implements Serializable {
    public long id;
    public String title;
    public String coverImage;
    public int status;
    public int total;
    public int current;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;

    static DPDrama fromJson(JSONObject json) {
        DPDrama drama = new DPDrama();
        drama.id = json.optLong("id");
        drama.title = json.optString("title");
        drama.coverImage = json.optString("coverImage");
        drama.status = json.optInt("status");
        drama.total = json.optInt("total");
        drama.current = 1;
        drama.type = json.optString("type");
        drama.desc = json.optString("desc");
        drama.scriptName = json.optString("scriptName");
        drama.scriptAuthor = json.optString("scriptAuthor");
        return drama;
    }

    @Override
    public String toString() {
        return "DPDrama{id=" + id + ", title=" + title + ", total=" + total + ", current=" + current + "}";
    }
}
