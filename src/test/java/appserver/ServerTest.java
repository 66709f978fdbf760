package appserver;

import android.app.Application;

import com.dravavik.dao.DaoHandler;
import com.dravavik.userlogin.UserDetailEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A test with a fresh database, no user held in memory, and the server stand-in on a free port as app.server. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected AppServer server;
    protected Application app;

    @Before
    public void startServer() {
        app = RuntimeEnvironment.getApplication();
        DaoHandler.daoHandler = null;
        UserDetailEntity.setUserDetailEntity(null);
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        server = AppServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        System.clearProperty("app.server");
        server.stop();
    }
}
