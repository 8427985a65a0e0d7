// Stand-in for the ad service's request: no ad SDK is rebuilt here; it only holds the test-device ids.
package b.b.b.a.a;

import java.util.HashSet;
import java.util.Set;

public class d {
	public final Set<String> d = new HashSet<String>();

	public static class a_2 {
		public final d a = new d();

		public d b() {
			return a;
		}
	}
}
