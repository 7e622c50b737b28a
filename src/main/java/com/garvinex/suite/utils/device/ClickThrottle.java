/*
 * Debounces clicks with one static timestamp shared by every caller in the process.
 */
package com.garvinex.suite.utils.device;

public class ClickThrottle {

	private static long lastTime = 0;
	
	
	public static boolean isRapidClick() {
		return isRapidClick(500);
	}
       
	public static boolean isRapidClick(int intervalInMs) {
          long currentTime = System.currentTimeMillis();
          long difference = (currentTime - lastTime);
          // The timestamp moves only on accepted clicks. With 500 ms, a click 300 ms after the
          // last accepted one is rejected and one at 600 ms passes. A zero or negative difference
          // counts as not rapid.
          if (0 < difference && difference < intervalInMs) {
                return true;
          }
          lastTime = currentTime;
          return false;
	}
}
