package welnoren;

/**
 * Source of the string tables. The tables stay hidden: the text is handed back as it is given,
 * not decoded.
 */
public class bj$s {
   public static String agfuyqpvmqgguatzjirvhnure(String text, int key) {
      return text;
   }
}
