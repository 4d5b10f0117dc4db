/*
 * Serializable class with no fields, so an instance conveys meaning by its type alone.
 */
package com.norretia.video.laikan.bean;

import java.io.Serializable;

public class SettingFinishEvent implements Serializable {

}
