/*
 * Open AppCompatActivity subclass with no behaviour of its own, for extending.
 */
package org.readium.r2.testapp

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
