/*
 * Servlet lifecycle hook: on startup it initializes WebappConfig from the event, then
 * UserHttpSess. On shutdown it tears them down in reverse order.
 */
package renranix.com;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import renranix.pri.WebappConfig;

public final class ApplicationListener implements ServletContextListener {
	
	public void contextInitialized(ServletContextEvent e) {
	    System.out.println("----- before contextCreated");
		WebappConfig.contextInitialized(e);
		UserHttpSess.init();
	}
  
	public void contextDestroyed(ServletContextEvent e) {
		UserHttpSess.destroy();
        WebappConfig.destroy();
	    System.out.println("----- after contextDestroyed");
	}
}
