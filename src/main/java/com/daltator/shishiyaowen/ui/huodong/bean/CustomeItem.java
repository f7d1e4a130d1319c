/*
 * Holds one field of a sign-up form: its type, a UUID string, a label, and a value whose Java type
 * depends on the type. getValue returns Object, so readers check the runtime type, as valueText
 * does by testing for List.
 */
package com.daltator.shishiyaowen.ui.huodong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 报名表单里的一项。value 随 customType 不同：
 * 1、2、3 为 String，4 为 List&lt;String&gt;，5 为 List&lt;CustomeItemFile&gt;。
 */
public class CustomeItem implements Serializable {

    private int customType;
    private String customUUID;
    private String displayName;
    /**
     * Typed Object so one field can hold either text or a list; in this class only the two
     * setValue overloads write it.
     */
    private Object value;

    public int getCustomType() {
        return customType;
    }

    public void setCustomType(int customType) {
        this.customType = customType;
    }

    public String getCustomUUID() {
        return customUUID;
    }

    public void setCustomUUID(String customUUID) {
        this.customUUID = customUUID;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Passing a bare null does not compile, since both overloads accept it and neither is more
     * specific; cast it to choose one.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * 多选的文字（List&lt;String&gt;）或上传的文件（List&lt;CustomeItemFile&gt;）
     */
    public void setValue(List<?> value) {
        this.value = value;
    }
}
