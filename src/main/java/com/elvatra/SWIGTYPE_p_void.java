/*
 * Wraps a native pointer held as a long; getCPtr reads it, giving 0 for a null wrapper.
 */
package com.elvatra;

public class SWIGTYPE_p_void {
  private transient long swigCPtr;

  public SWIGTYPE_p_void() {
    this.swigCPtr = 0;
  }

  public SWIGTYPE_p_void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGTYPE_p_void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
