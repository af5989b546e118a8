package unnamed;

/**
 * Second name of AppSetup.
 */
public class AppInitializer extends AppSetup {
}
