package renranix.com;

/**
 * Tag names of the XML export; XMLExport only declares a field of this type.
 */
public final class XMLTags
{
}
