/*
 * A class with no members, so instances carry nothing beyond their type and compare by identity.
 */
package com.norretia.video.laikan.bean.hgBean

class CloseHistoryActivityEvent
