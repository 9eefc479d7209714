package com.fenmetia.android.moneywin.shell.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the category list: a category (type) and, for an item, its text (desc). Travels in a
 * Bundle and is kept in the collection file, so it is Serializable.
 */
public class BaseModel implements Serializable {

    private final String type;
    private final String desc;
    private boolean choose;

    public BaseModel(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public static List<BaseModel> getChangShiList() {
        return list("常识", "一年有十二个月", "水在一个标准大气压下100℃沸腾", "地球绕着太阳转");
    }

    public static List<BaseModel> getWenXueList() {
        return list("文学", "《红楼梦》的作者是曹雪芹", "“床前明月光”出自李白《静夜思》", "鲁迅原名周树人");
    }

    public static List<BaseModel> getKeJiList() {
        return list("科技", "电话由贝尔发明", "计算机用二进制存储数据", "光速约为每秒30万千米");
    }

    public static List<BaseModel> getXiuXianList() {
        return list("休闲", "围棋棋盘有19路", "象棋中“马”走日字", "一副扑克牌有54张");
    }

    public static List<BaseModel> getSuYuList() {
        return list("俗语", "一寸光阴一寸金", "三个臭皮匠，顶个诸葛亮", "不听老人言，吃亏在眼前");
    }

    private static List<BaseModel> list(String type, String... descs) {
        List<BaseModel> list = new ArrayList<>();
        for (String desc : descs) {
            list.add(new BaseModel(type, desc));
        }
        return list;
    }
}
