/*
 * Sets up the web application when its servlet context starts. It opens the log under the webapp's
 * /log folder and builds one Hibernate session factory. That factory covers a fixed list of mapped
 * entities plus the vocabulary, dependency and identificy classes enumerated through VocabulName.
 * It then reads directory locations, a view limit and FTP, logout and user settings from context
 * init parameters. All state is static, so every part of the application shares it through the
 * static getters, which return configured values only after contextInitialized has run. destroy
 * closes the factory, and getSamplesSessionFactory rebuilds it from the kept Configuration if it
 * was closed.
 */
package renranix.pri;

import java.io.File;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import renranix.com.Util;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

import sims.hibernate.Bottom;
import sims.hibernate.BottomMetaData;
import sims.hibernate.Middle;
import sims.hibernate.MiddleMetaData;
import sims.hibernate.PendingTask;
import sims.hibernate.Relation;
import sims.hibernate.RelationType;
import sims.hibernate.Top;
import sims.hibernate.TopMetaData;
import sims.hibernate.User;
import sims.hibernate.UserGroup;
import sims.hibernate.UserGroupMembership;
import sims.hibernate.UserGroupRights;
import sims.hibernate.UserRights;
import sims.hibernate.VersionNumber;
import sims.hibernate.VocabulName;

/**
 * This class reads the configuration data from the web.xml file and instantiates
 * the DB connection factory.
 */

public class WebappConfig
{
   private static File protocolDirectory=null;
   private static File dataDirectory=null;
   private static File workDirectory=null;
   /**
    * Becomes true only when the ftp.directory init parameter is present, because a File built from
    * a non-null string is never null.
    */
   private static boolean isFtp=false;
   private static File ftpDirectory=null;
   private static String ftpUsername;
   private static String ftpPassword;
   private static String ftpServer;
   private static String logoutProc;
   private static String secondUser;
   private static String personId;
   /**
    * Built in contextInitialized, closed and nulled by destroy, and built again on demand by
    * getSamplesSessionFactory.
    */
   private static SessionFactory sampleFactory=null;
   /**
    * Kept at 1000 when the viewlimit init parameter is absent.
    */
   private static int viewLimit=1000;
   /**
    * Kept after startup so getSamplesSessionFactory can build a new factory without repeating all
    * the addClass calls.
    */
   private static Configuration sampleCfg=null;

   /**
    * Any exception during shutdown is logged with only its message and not rethrown, so the
    * container's shutdown continues.
    */
   public static void destroy()
   {
       try
       {
           // Close factory
           if (sampleFactory != null)
           {
               sampleFactory.close();
               // Nulling the field lets a later getSamplesSessionFactory call build a fresh
               // factory instead of handing out a closed one.
               sampleFactory=null;
           }

           // Skipped when closing the factory throws, since both steps share one try block.
           Util.writeEndOfApplication();
       }
       catch(Exception ex)
       {
           Util.writeLog("Close factory",ex.getMessage(),"");
       }
   }

   public static void contextInitialized(ServletContextEvent sctx)
   {
       contextInitialized(sctx.getServletContext());
   }

   /**
    * Requires the webapp to be deployed as an expanded directory: getRealPath returns null
    * otherwise, and the File constructor rejects null.
    */
   public static void contextInitialized(ServletContext servletContext)
   {
       // ============ Always first Util methods. Initializes the log.
      File logDirectory = new File(servletContext.getRealPath("/log"));
      // The mkdir result is ignored, so an already existing folder is fine.
      logDirectory.mkdir();
      Util.initializeLog(logDirectory);

      // ================== Initialize Hibernate and Hibernate factory
      sampleCfg = new Configuration();
      String url=servletContext.getInitParameter("sample.url");
      String username=servletContext.getInitParameter("sample.username");
      String password=servletContext.getInitParameter("sample.password");

      // Each connection property is set only when its init parameter exists; otherwise this
      // Configuration leaves that property unset.
      if (password!=null)
      {
          sampleCfg.setProperty("hibernate.connection.password",password);
      }

      if (username!=null)
      {
          sampleCfg.setProperty("hibernate.connection.username",username);
      }

      if (url!=null)
      {
          sampleCfg.setProperty("hibernate.connection.url",url);
      }
      

      // Hibernate's addClass loads the mapping resource named after each class, so every listed
      // entity needs its mapping file on the classpath.
      sampleCfg
              .addClass(User.class)
              .addClass(UserRights.class)
              .addClass(UserGroup.class)
              .addClass(UserGroupRights.class)
              .addClass(UserGroupMembership.class)
              .addClass(VersionNumber.class)
              .addClass(Top.class)
              .addClass(Middle.class)
              .addClass(Bottom.class)
              .addClass(Relation.class)
              .addClass(RelationType.class)
              .addClass(TopMetaData.class)
              .addClass(MiddleMetaData.class)
              .addClass(BottomMetaData.class)
              .addClass(PendingTask.class);

      // Indices run from 1 up to and including the count. A class that cannot be loaded is logged
      // by name and skipped, so the factory still builds from the rest.
      for (int i=1;i<=VocabulName.getVocabularyCount();i++)
      {
          try
          {
            // NoClassDefFoundError is caught as well, which covers a class that is found but whose
            // own dependencies fail to load.
            Class clazz = Class.forName(VocabulName.getClassNameVT(i));
            sampleCfg.addClass(clazz);
          }
          catch(ClassNotFoundException ex)
          {
                 Util.writeLog("Add Class to factory","Class not found",VocabulName.getClassNameVT(i));
          }
          catch(NoClassDefFoundError ex)
          {
                  Util.writeLog("Add Class to factory","Class not found",VocabulName.getClassNameVT(i));
          }
      }

      // Same skip-and-log pattern as above, but VocabulName resolves the Class itself, so the
      // ClassNotFoundException comes from getDependencyClass.
      for (int i=1;i<=VocabulName.getDependencyCount();i++)
      {
          try
          {
            Class clazz = VocabulName.getDependencyClass(i);
            sampleCfg.addClass(clazz);
          }
          catch(ClassNotFoundException ex)
          {
                 Util.writeLog("Add Class to factory","Class not found",VocabulName.getDependencyClassName(i));
          }
          catch(NoClassDefFoundError ex)
          {
                  Util.writeLog("Add Class to factory","Class not found",VocabulName.getDependencyClassName(i));
          }
      }

      // Same skip-and-log pattern, applied to the identificy classes.
      for (int i=1;i<=VocabulName.getIdentificyCount();i++)
      {
          try
          {
            Class clazz = VocabulName.getIdentificyClass(i);
            sampleCfg.addClass(clazz);
          }
          catch(ClassNotFoundException ex)
          {
                 Util.writeLog("Add Class to factory","Class not found",VocabulName.getIdentificyClassName(i));
          }
          catch(NoClassDefFoundError ex)
          {
                  Util.writeLog("Add Class to factory","Class not found",VocabulName.getIdentificyClassName(i));
          }
      }
      
      // Must come after every addClass call: only mappings added before this point are part of the
      // factory.
      sampleFactory = sampleCfg.buildSessionFactory();

        // ================== Select input and output directory
      String paramValue=servletContext.getInitParameter("data.directory");
      // An explicit data.directory takes precedence over the default under the webapp; mkdir
      // creates only the last path element.
      if (paramValue!=null)
      {
          dataDirectory = new File(paramValue);
          dataDirectory.mkdir();
      }

      if (dataDirectory==null)
      {
          dataDirectory = new File(servletContext.getRealPath("/data_files"));
          dataDirectory.mkdir();
      }

      // Always placed under the webapp's /work folder; no init parameter overrides it.
      workDirectory = new File(servletContext.getRealPath("/work"));
      workDirectory.mkdir();

      paramValue=servletContext.getInitParameter("viewlimit");
      if (paramValue!=null)
      {
          viewLimit=Util.getInt(paramValue);
      }

      // ftpDirectory is set only when the parameter exists; otherwise it and isFtp keep their
      // previous values.
      paramValue=servletContext.getInitParameter("ftp.directory");
      if (paramValue!=null)
      {
          ftpDirectory = new File(paramValue);
          isFtp=ftpDirectory!=null;
      }

      // Each of these becomes null when its parameter is missing, and the getters return that null
      // as is.
      ftpUsername=servletContext.getInitParameter("ftp.username");
      ftpPassword=servletContext.getInitParameter("ftp.password");
      ftpServer=servletContext.getInitParameter("ftp.server");
      logoutProc=servletContext.getInitParameter("logoutproc");
      secondUser=servletContext.getInitParameter("seconduser");
      personId=servletContext.getInitParameter("personid");

    }

   /**
    * After contextInitialized has run, dataDirectory is always set, so the "not exists" text
    * appears only before startup.
    */
   public static String getDataDirectoryPath()
   {
     if (dataDirectory==null)
      {
         return "not exists";
      }
      else
      {
         return dataDirectory.getAbsolutePath();
      }
   }

   /**
    * Returns the literal text "not exists" in place of a path while the directory is null, so
    * callers can print the result directly.
    */
   public static String getProtocolDirectoryPath()
   {
      if (protocolDirectory==null)
      {
         return "not exists";
      }
      else
      {
         return protocolDirectory.getAbsolutePath();
      }
   }

   public static File getProtocolDirectory()
   {
      return protocolDirectory;
   }

   public static File getDataDirectory()
   {
      return dataDirectory;
   }

   public static File getWorkDirectory()
   {
      return workDirectory;
   }

   public static boolean isFtp()
   {
       return isFtp;
   }

   public static File getFtpDirectory()
   {
      return ftpDirectory;
   }

   public static String getFtpUsername()
   {
      return ftpUsername;
   }

   public static String getFtpPassword()
   {
      return ftpPassword;
   }

   public static String getFtpServer()
   {
      return ftpServer;
   }

   public static String getLogoutProc()
   {
      return logoutProc;
   }

   public static String getSecondUser()
   {
      return secondUser;
   }

   public static String getPersonId()
   {
      return personId;
   }

   public static int getViewLimit()
   {
      return viewLimit;
   }

   /**
    * Synchronized so that concurrent callers after destroy build only one new factory. Depends on
    * sampleCfg from contextInitialized; called before that, it throws NullPointerException.
    */
   public static synchronized SessionFactory getSamplesSessionFactory()
   {
       if (sampleFactory==null)
       {
            // ================== Initialize Hibernate and Hibernate factory
       sampleFactory = sampleCfg.buildSessionFactory();
        }

      return sampleFactory;    
   }

   /**
    * Replaces the init-parameter value for every caller, because the field is static.
    */
   public static void setSecondUser(String val)
   {
       secondUser=val;
   }

}
