/*
 * Empty base type that SSFAdapter returns when no AREX token is found.
 */
package com.telrenor.esp.ssf;

public class SSF {
}
