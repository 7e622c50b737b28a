/* Stand-in for the Xinmei365 font SDK (not served): SDK options, none are read. */
package com.xinmei365.fontsdk.bean;

public class Parameter {
}
