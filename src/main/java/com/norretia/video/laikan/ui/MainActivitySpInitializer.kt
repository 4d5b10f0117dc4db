/*
 * Shared SpUtils instance, fetched from getDefault on first access and then reused.
 */
package com.norretia.video.laikan.ui

import app.util.device.SpUtils

val sp: SpUtils by lazy { SpUtils.getDefault() }
