/*
 * Callback reporting a rotation in degrees around a centre point.
 */
package com.cyrovo.healthbase.view.tilibrary.view.image;

interface OnRotateListener {
    void onRotate(float degrees,float centerX,float centerY);
}
