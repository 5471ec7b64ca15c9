/*
 * Serializable holder for a popup layout's height and an existence flag.
 */
package popup;

import java.io.Serializable;

public class PopupLayoutInfo implements Serializable
{
  private static final long serialVersionUID = -3755039894869168527L;
  public int mHeight;
  public boolean mIsExist;
}
