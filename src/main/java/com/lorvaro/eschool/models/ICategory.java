/*
 * A category tree node: an id, a name, a parent id that can be null, and its children.
 */
package com.lorvaro.eschool.models;

import java.util.List;

// 类别接口。
public interface ICategory {
    int getCategoryId();

    String getCategoryName();

    Integer getParentId();

    List<? extends ICategory> getChildren();
}
