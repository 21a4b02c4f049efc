/*
 * Asks an update server for a version number and, if it is higher than the plugin's own, downloads
 * a new jar and reloads the server. The constructor reads updateserver from the settings, fetches
 * and compares the version, and only then calls downloadFile.
 */
package me.cyletix.onevsone.methoden;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.ProgressMonitorInputStream;

import me.cyletix.onevsone.FileManager.FileManager;
import me.cyletix.onevsone.main.Main;

import org.bukkit.Bukkit;

public class AutoUpdate {

	 public AutoUpdate() {
		String updateserver = FileManager.getSettingsConfiguration().getString("updateserver");
		double newVersion;
		try {
			// A response that is not a number throws NumberFormatException, a RuntimeException,
			// which ends the check here. Versions compare as doubles, so 1.10 reads as 1.1 and is
			// lower than 1.2.
			newVersion = Double.parseDouble(Webseite.ReadURL(updateserver + "/update/version.php/"));
		} catch (RuntimeException e) {
			e.printStackTrace();
			return;
		}
		    if (newVersion > Double.parseDouble(Main.getMain().getDescription().getVersion())){
		      Bukkit.getConsoleSender().sendMessage("§aEs ist ein Update Verfuegbar! Aktuelle Version: §e" + Main.getMain().getDescription().getVersion() + " §aneue Version: §e" + newVersion);
		      try {
		    	downloadFile(Webseite.ReadURL(updateserver + "/update/updatejarurl.php"));
		      } catch (Exception e) {
		    	e.printStackTrace();
		      }
		    
		    }
		  }
  
	  public static void downloadFile(String http) throws Exception {
	      URL url = new URL(http);
	      URLConnection uc = url.openConnection();
	      InputStream is = uc.getInputStream();
	      // The jar goes into the parent of the data folder and is named after the plugin name
	      // from plugin.yml.
	      try (ProgressMonitorInputStream pmis = new ProgressMonitorInputStream(null, "Downloading...", is);
	    		  FileOutputStream out = new FileOutputStream(new File(Main.getMain().getDataFolder().getParentFile(), Main.getMain().getDescription().getName() + ".jar"))) {
	      pmis.getProgressMonitor().setMaximum(uc.getContentLength());
	      byte[] buffer = new byte[1024];
	      int n;
	      while ((n = pmis.read(buffer)) != -1)
	        out.write(buffer, 0, n);
	      }
	      // Runs after try-with-resources has closed both streams, so the whole file is on disk
	      // before the reload.
	      Bukkit.reload();
	    }	
}
