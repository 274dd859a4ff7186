// Backend replacement (see Main): the paths of one area of jobs, over the shared Store.
package backend;

import static backend.Routes.ALL;

class ExpressRoutes {
    static void register() {
    }
}
