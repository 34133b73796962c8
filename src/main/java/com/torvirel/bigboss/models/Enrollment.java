/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.torvirel.bigboss.models;

public class Enrollment {
}
