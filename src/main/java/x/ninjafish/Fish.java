package x.ninjafish;

import java.util.ArrayList;

import x.tex.Vector2;

/**
 * What the screens share with the fish of a run: scratch vectors and the trophy ids of the fish
 * found for the first time in the last run.
 */
public class Fish {
	public static Vector2 tempVector = new Vector2(), tempVector1 = new Vector2();
	public static ArrayList<Integer> newFishList = new ArrayList<Integer>();
}
