/*
 * Plain holder for one name/value pair. Both fields start as null until their setters are called.
 */
package com.oblarel.NewCloudApp.utility;

/*
 * newstring.xml 中的一项 <string name="name">value</string>
 */
public class StringName {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
