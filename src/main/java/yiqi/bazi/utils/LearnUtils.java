package yiqi.bazi.utils;

/**
 * Image names of the help pages of each feature (DescriptionActivity), under the app's image
 * folder on the server.
 */
public class LearnUtils {

    public static final String[] TREE_LEARN_IMAGES = names("learn_tree_", 12);
    public static final String[] BOAT_LEARN_IMAGES = names("learn_boat_", 10);
    public static final String[] CAR_LEARN_IMAGES = names("learn_car_", 9);
    public static final String[] HEALTH_LEARN_IMAGES = names("learn_health_", 8);
    public static final String[] CALL_LEARN_IMAGES = names("learn_call_", 5);

    private static String[] names(String prefix, int count) {
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = prefix + String.format("%02d", i + 1) + ".jpg";
        }
        return names;
    }
}
