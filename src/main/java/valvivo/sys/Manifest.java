/*
 * Declares the C2D_MESSAGE permission name as a public string constant.
 */
package valvivo.sys;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="example.sys.permission.C2D_MESSAGE";
    }
}
