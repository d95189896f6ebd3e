/*
 * Declares a public class that has no members of its own.
 */
package com.dravivex.ehr.api;

public class Urls {
}
