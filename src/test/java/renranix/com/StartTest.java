/*
 * Starts the webapp and checks that every vocabulary class VocabulName lists is a Hibernate
 * entity, and that 35 entities are mapped. It then stops the app and expects start and end lines
 * in log/sims.log under the test root.
 */
package renranix.com;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import renranix.pri.WebappConfig;
import sims.hibernate.VocabulName;

public class StartTest
{
    @Test
    public void startBuildsFactoryOverEveryMappedClassAndStopWritesTheLog() throws Exception
    {
        TestWebapp.start();
        for (int i = 1; i <= VocabulName.getVocabularyCount(); i++)
        {
            assertNotNull(WebappConfig.getSamplesSessionFactory().getMetamodel().entity(VocabulName.getClassNameVT(i)));
        }
        assertEquals(35, WebappConfig.getSamplesSessionFactory().getMetamodel().getEntities().size());
        TestWebapp.stop();
        String log = new String(Files.readAllBytes(new File(TestWebapp.root, "log/sims.log").toPath()));
        assertTrue(log.contains("Start of application"));
        assertTrue(log.contains("End of application"));
    }
}
