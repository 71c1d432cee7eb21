/*
 * Markers for the MVP view code: @View marks a view callback interface, @Unity names the presenter
 * base a view's callback class extends, and @ActivityViewInit / @FragmentViewInit mark the
 * presenter constructors that take an activity or a fragment. The callback classes under app.mvp
 * and app.base are written by hand after these markers.
 */
package com.wellanex.apt_annotation

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
annotation class View

@Target(AnnotationTarget.CLASS)
annotation class Unity(val baseClass: KClass<*>)

@Target(AnnotationTarget.CONSTRUCTOR)
annotation class ActivityViewInit

@Target(AnnotationTarget.CONSTRUCTOR)
annotation class FragmentViewInit
