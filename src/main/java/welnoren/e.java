package welnoren;

/**
 * The item manager that the listeners hold; ItemManager is the one.
 */
public interface e {
}
