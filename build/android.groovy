// Android build steps for Maven (run by gmavenplus at generate-sources):
// 1. src/main/java minus the pom's exclude list, and stubs/ -> target/src (the compilers' source root);
// 2. every resolved AAR unpacked, its classes.jar + libs/*.jar merged, and the artifact pointed at that jar;
// 3. aapt v1 links src/main/res with the AARs' resources (rewritten for aapt v1) into target/resources.ap_ and R;
// 4. an R class for each AAR package whose bytecode reads its own R, with the app's final ids;
// 5. Robolectric's com/android/tools/test_config.properties.
import groovy.ant.AntBuilder
import groovy.xml.XmlSlurper
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def ant = new AntBuilder()
ant.project.buildListeners.each { it.messageOutputLevel = 0 }
def base = project.basedir
def target = new File(project.build.directory)
def appPackage = project.properties['app.package']

// 1. sources
def src = new File(target, 'src')
src.deleteDir()
src.mkdirs()
def excludes = project.properties['excluded.sources'].trim().split(/\s+/).findAll { it }
ant.copy(todir: src, preservelastmodified: true) {
    fileset(dir: new File(base, 'src/main/java')) { excludes.each { exclude(name: it) } }
}
// stand-ins for outside code that can't be had (see README)
if (new File(base, 'stubs').isDirectory()) ant.copy(todir: src) { fileset(dir: new File(base, 'stubs'), includes: '**/*.java,**/*.kt') }

// 2. AARs
def aarRoot = new File(target, 'aar')
aarRoot.mkdirs()
def libs = []
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.extension = 'jar'
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def name = "${a.groupId}_${a.artifactId}_${a.version}"
    def dir = new File(aarRoot, name)
    def jar = new File(aarRoot, name + '.jar')
    if (!jar.exists()) {
        dir.deleteDir()
        ant.unzip(src: a.file, dest: dir)
        def parts = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
        parts = parts.findAll { it.exists() }
        if (parts) {
            ant.zip(destfile: jar, duplicate: 'preserve') { parts.each { zipfileset(src: it) } }
        } else {
            ant.zip(destfile: jar, whenempty: 'create') {}
        }
    }
    a.file = jar
    a.artifactHandler = handler
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkg = manifest.exists() ? new XmlSlurper().parse(manifest).@package.text() : null
    libs << [name: name, dir: dir, pkg: pkg]
}

// 3. aapt v1
def rewrite = { File from, File to ->
    def macros = [:]
    from.eachFileRecurse { f ->
        if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
            (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
        }
    }
    from.eachFileRecurse { f ->
        if (f.isDirectory()) return
        def rel = from.toPath().relativize(f.toPath()).toString()
        def out = new File(to, rel)
        out.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { out.bytes = f.bytes; return }
        def t = f.getText('UTF-8')
        macros.each { k, v -> t = t.replace('@macro/' + k, v) }
        if (f.parentFile.name.startsWith('values')) {
            t = t.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
            t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<dimen name="([^"]+)">([-0-9.]+%)<\/dimen>/, '<item type="dimen" name="$1" format="fraction">$2</item>')
            t = t.replaceAll(/(?s)<declare-styleable[^>]*>.*?<\/declare-styleable>/) { String block ->
                def seen = [] as Set
                block.readLines().findAll { line ->
                    def m = line =~ /<attr name="([^"]+)"/
                    if (!m.find()) return true
                    seen.add(m.group(1))
                }.collect { line ->
                    line.contains('name="android:') ? line.replaceAll(/\s+format="[^"]*"/, '') : line
                }.join('\n')
            }
        } else {
            t = t.replace('"@id/', '"@+id/')
        }
        out.setText(t, 'UTF-8')
    }
}
def resDirs = [new File(base, 'src/main/res')]
libs.each { lib ->
    def res = new File(lib.dir, 'res')
    if (res.isDirectory() && res.list().length > 0) {
        def res1 = new File(lib.dir, 'res-aapt1')
        if (!res1.exists()) rewrite(res, res1)
        resDirs << res1
    }
}
def framework = new File(target, 'framework/framework.jar')
def gen = new File(target, 'generated-sources/r')
gen.deleteDir()
gen.mkdirs()
project.addCompileSourceRoot(gen.path)
def symbols = new File(target, 'r')
symbols.mkdirs()
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path, '-I', framework.path,
           '-J', gen.path, '--output-text-symbols', symbols.path, '-F', apk.path,
           '--extra-packages', project.properties['app.extraPackages']]
// the app's assets merged with the AARs' (threetenabp's time-zone data among them)
def assets = new File(target, 'assets')
assets.deleteDir()
assets.mkdirs()
([new File(base, 'src/main/assets')] + libs.collect { new File(it.dir, 'assets') }).findAll { it.isDirectory() }.each { dir ->
    ant.copy(todir: assets, overwrite: false) { fileset(dir: dir) }
}
cmd += ['-A', assets.path]
resDirs.each { cmd += ['-S', it.path] }
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) throw new RuntimeException('aapt failed:\n' + err)

// 4. library R classes from each AAR's R.txt, with the app's ids
def appIds = [:]
new File(symbols, 'R.txt').eachLine { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m.find()) appIds[m.group(2) + ' ' + m.group(3)] = [m.group(1), m.group(4)]
}
def ownPackages = [appPackage] + project.properties['app.extraPackages'].split(':')
def byPackage = [:].withDefault { [:] }
libs.each { lib ->
    def rtxt = new File(lib.dir, 'R.txt')
    if (!lib.pkg || lib.pkg in ownPackages || !rtxt.exists()) return
    rtxt.eachLine { line ->
        def m = line =~ /^int(?:\[\])? (\w+) (\w+) /
        if (!m.find()) return
        def key = m.group(1) + ' ' + m.group(2)
        if (appIds[key]) byPackage[lib.pkg][key] = appIds[key]
    }
}
byPackage.each { pkg, entries ->
    def types = entries.keySet().collect { it.split(' ')[0] }.unique().sort()
    def sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    types.each { type ->
        sb << "  public static final class ${type} {\n"
        entries.findAll { it.key.startsWith(type + ' ') }.sort { it.key }.each { k, v ->
            def value = v[0] == 'int[]' ? 'new int[]' + v[1] : v[1]
            sb << "    public static ${v[0]} ${k.split(' ')[1]} = ${value};\n"
        }
        sb << "  }\n"
    }
    sb << "}\n"
    def out = new File(gen, pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.text = sb.toString()
}

// 5. Robolectric's resources and manifest
def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = new File(base, 'src/main/AndroidManifest.xml').path
props['android_resource_apk'] = apk.path
props['android_custom_package'] = appPackage
props['android_merged_assets'] = assets.path
config.withWriter { props.store(it, null) }
