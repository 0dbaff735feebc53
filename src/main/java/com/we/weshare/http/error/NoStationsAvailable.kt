/*
 * Takes no arguments and always passes a null message and code 6401; implements Marker2.
 */
package com.we.weshare.http.error

import app.core.Marker2

class NoStationsAvailable : WeShareException(null, 6401), Marker2
