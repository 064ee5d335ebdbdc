/*
 * Runs the universal level in parallel mode by returning true from the flag hook.
 */
package missiles.iplus32.ru.missiles.Game.Scenes.Levels;

import missiles.iplus32.ru.missiles.Game.Scene;

public class Level_EMH_universal_parrallel extends Level_EMH_universal {


    public Level_EMH_universal_parrallel(Scene _scene) {
        super(_scene);

    }

    @Override
    protected boolean get_parralel_flag()
    {
        return true;
    }

}
