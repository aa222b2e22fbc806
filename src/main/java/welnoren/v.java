package welnoren;

/**
 * The type of a name.
 */
public enum v {
   b,
   c
}
