/*
 * Packs one event into a single object: an int tag fixed at construction, an int position, and two
 * untyped payload slots filled through overloaded constructors. Slots a constructor does not take
 * stay null or 0, and only position can change afterwards, through setPosition.
 */
package com.privavik.pwd.manager.entity.event;

/**
 * 传递的内容
 * 参数一和参数二为Object，这样可以传递任意类型的数据
 */
public class EventBusBean {
    private int tag;
    private Object object1;
    private Object object2;
    private int position;

    public EventBusBean(int tag) {
        this.tag = tag;
    }

    public EventBusBean(int tag, Object object1) {
        this.tag = tag;
        this.object1 = object1;
    }

    public EventBusBean(int tag, Object object1, Object object2) {
        this.tag = tag;
        this.object1 = object1;
        this.object2 = object2;
    }

    /**
     * An int second argument picks this overload over (int, Object, Object), so new
     * EventBusBean(t, 3, x) sets position 3 and object1 x, and leaves object2 null.
     */
    public EventBusBean(int tag, int position, Object object1) {
        this.tag = tag;
        this.position = position;
        this.object1 = object1;

    }

    public EventBusBean(int tag, int position, Object object1, Object object2) {
        this.tag = tag;
        this.position = position;
        this.object1 = object1;
        this.object2 = object2;

    }

    /**
     * A boxed Integer second argument selects (int, Object) instead, landing in object1.
     */
    public EventBusBean(int tag, int position) {
        this.tag = tag;
        this.position = position;
    }

    public Object getObject1() {
        return object1;
    }

    public Object getObject2() {
        return object2;
    }

    public int getPosition() {
        return position;
    }


    public int getTag() {
        return tag;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
