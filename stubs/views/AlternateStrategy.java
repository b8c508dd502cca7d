// Stand-in for Material Components' CutCornerTreatment (corner family 1).
package views;

import app.events.ActivityPlayerBinding;

public class AlternateStrategy extends ActivityPlayerBinding {
}
