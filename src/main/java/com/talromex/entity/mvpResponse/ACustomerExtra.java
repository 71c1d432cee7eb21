/*
 * Public list field with no accessors; it stays null until assigned.
 */
package com.talromex.entity.mvpResponse;

import java.util.List;

/**
 * 自定义附加信息数组
 */
public class ACustomerExtra {
    public List<CustomerExtra> extra;
}
