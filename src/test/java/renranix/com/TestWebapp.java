/*
 * Starts and stops the application through ApplicationListener as a container would, logs users
 * in, and builds requests. Each start gets a new temporary root with an ftp folder, and a new
 * in-memory H2 database. The ServletContext and HttpServletRequest are dynamic proxies backed by
 * maps.
 */
package renranix.com;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.http.HttpServletRequest;

import sims.hibernate.Top;

/**
 * Starts the application as the container does, on a new in-memory database seeded by
 * import.sql, and makes the request objects that FilterObject and MetadataManager read.
 */
public final class TestWebapp
{
    /**
     * Counts starts so each gets a database name of its own, sims1, sims2 and so on. root is
     * replaced on every start.
     */
    private static int count = 0;
    public static File root;

    public static void start() throws Exception
    {
        root = Files.createTempDirectory("sims").toFile();
        new File(root, "ftp").mkdir();
        final Map params = new HashMap();
        // DB_CLOSE_DELAY=-1 keeps H2's in-memory database alive while no connection is open, until
        // the JVM ends.
        params.put("sample.url", "jdbc:h2:mem:sims" + (++count) + ";DB_CLOSE_DELAY=-1");
        params.put("viewlimit", "100");
        params.put("ftp.directory", new File(root, "ftp").getPath());
        ServletContext context = (ServletContext) Proxy.newProxyInstance(ServletContext.class.getClassLoader(),
                new Class[] {ServletContext.class}, new InvocationHandler()
                {
                    // getRealPath resolves against root, so the log lands in the temporary folder.
                    // getInitParameter reads the map, and every other call returns null.
                    public Object invoke(Object proxy, Method method, Object[] args)
                    {
                        if (method.getName().equals("getRealPath"))
                        {
                            return new File(root, (String) args[0]).getPath();
                        }
                        if (method.getName().equals("getInitParameter"))
                        {
                            return params.get(args[0]);
                        }
                        return null;
                    }
                });
        new ApplicationListener().contextInitialized(new ServletContextEvent(context));
    }

    public static void stop()
    {
        // contextDestroyed gets a null event. StartTest reads the log it leaves under root.
        new ApplicationListener().contextDestroyed(null);
    }

    public static UserHttpSess login(String loginName, String password)
    {
        UserHttpSess session = new UserHttpSess();
        // A refused login throws, so a test fails at the login rather than on a null user later.
        if (!session.login(loginName, password))
        {
            throw new IllegalStateException("login refused: " + loginName);
        }
        return session;
    }

    /**
     * A new Top of the session's user, owned by him and his default group, as the import makes it;
     * not saved yet.
     */
    public static Top newTop(UserHttpSess sess, String name)
    {
        Top top = new Top();
        top.setVisibleName(name);
        top.setCreateInfo(sess.getUser());
        top.setOwner(sess.getUser());
        top.setOwnerGroup(sess.getUser().getDefaultUserGroup());
        return top;
    }

    /**
     * A request whose parameters are given as name, value pairs; a name given twice has two values.
     */
    public static HttpServletRequest request(String... pairs)
    {
        final Map params = new HashMap();
        // A repeated name grows its array by copying, e.g. request("a", "1", "a", "2") maps a to
        // {"1", "2"}. An odd number of strings throws ArrayIndexOutOfBoundsException at the last
        // name.
        for (int i = 0; i < pairs.length; i += 2)
        {
            String[] old = (String[]) params.get(pairs[i]);
            String[] values = new String[old == null ? 1 : old.length + 1];
            if (old != null)
            {
                System.arraycopy(old, 0, values, 0, old.length);
            }
            values[values.length - 1] = pairs[i + 1];
            params.put(pairs[i], values);
        }
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class[] {HttpServletRequest.class}, new InvocationHandler()
                {
                    public Object invoke(Object proxy, Method method, Object[] args)
                    {
                        // Every call takes its first argument as a parameter name.
                        // getParameterValues gets the whole array, and any other call, such as
                        // getParameter, gets the first value or null.
                        String[] values = (String[]) params.get(args[0]);
                        if (method.getName().equals("getParameterValues"))
                        {
                            return values;
                        }
                        return values == null ? null : values[0];
                    }
                });
    }
}
