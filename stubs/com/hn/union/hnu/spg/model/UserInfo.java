/*
 * Stand-in for the sign-in SDK's signed-in player (not to be had here): no fields are read.
 */
package com.hn.union.hnu.spg.model;

public class UserInfo {
}
