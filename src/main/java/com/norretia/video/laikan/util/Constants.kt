/*
 * Declares the name string for the app's database.
 */
package com.norretia.video.laikan.util

const val DATABASE_NAME = "my-db"
