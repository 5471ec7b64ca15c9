package fileupload;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

// for zip file, if there are file duplicated with same name, rename it.
public class DedupZipOutputStream extends ZipOutputStream{

    public DedupZipOutputStream(OutputStream out){
        super(out);
    }

    public Map<String, Integer> entryCounts = new HashMap<String, Integer>();

    @Override
    public void putNextEntry(ZipEntry e) throws IOException {
        String key = e.getName();
        Integer count = entryCounts.get(key);
        String tail = "(";
        if(count != null && count > 0) {
            tail += count + ").";
            // The count replaces the first dot, so repeats of "app.log" become "app(1).log", then
            // "app(2).log". Names without a dot get the count appended, so "app" becomes "app(1)".
            String name = e.getName();
            e = new ZipEntry(name.contains(".") ? name.replaceFirst("\\.", tail) : name + "(" + count + ")");
            count += 1;
        }
        else{
            count = 1;
        }
        entryCounts.put(key, count);
        super.putNextEntry(e);
    }
}
