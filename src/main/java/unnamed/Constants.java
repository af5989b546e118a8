package unnamed;

/**
 * Second name of AppConstants.
 */
public class Constants extends AppConstants {
}
