// Stand-in for the NetEase IM demo module the app was built on (a source module, never published). The rock-paper-scissors message
// (type 1).
package com.netease.nim.demo.session.extension;

import com.alibaba.fastjson.JSONObject;

public class GuessAttachment extends CustomAttachment {
    public enum Guess {
        Shitou("石头"), Jiandao("剪刀"), Bu("布");

        private final String desc;

        Guess(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    private Guess value = Guess.Shitou;

    public GuessAttachment() {
        super(1);
    }

    public Guess getValue() {
        return value;
    }

    @Override
    protected void parseData(JSONObject data) {
        value = Guess.values()[data.getIntValue("value")];
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("value", value.ordinal());
        return data;
    }
}
