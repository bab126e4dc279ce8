package com.elvatra.student.ui.entity;

/**
 * EventBus message between screens. type: 1 order list changed, 2 refund submitted, 3 teacher
 * complaint sent, 5 evaluation or publish done, 6 unread flag (msg is the Integer 0/1).
 */
public class EveEntity {
    private int type;
    private Object msg;

    public EveEntity(int type, Object msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public Object getMsg() {
        return msg;
    }
}
