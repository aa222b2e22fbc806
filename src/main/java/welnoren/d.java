package welnoren;

/**
 * The item arrow that a shot or dispensed arrow carries.
 */
public class d {
}
