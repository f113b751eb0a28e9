/*
 * Int tag constants, implicitly public static final as interface fields.
 */
package com.privavik.pwd.manager.entity.event;

/**
 * EventBus标签汇总
 */

public interface EventTagConfig {

    int TAG_TEST_SUCCESS = 10000;//测试通知成功
    int TAG_REFRESH_USER_STATUS = 99999;//刷新用户状态
}
