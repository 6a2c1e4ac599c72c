/*
 * A plain ArrayList of BeansData that adds no members of its own.
 */
package com.garrelix.runnutsav.CheckAvalable;

import java.util.ArrayList;

public class Rates extends ArrayList<BeansData>{
}
