package com.garnera.dictionary;

/**
 * The constants interface Dictionary implements; Dictionary defines what it reads itself.
 */
public interface AIConstants {
}
